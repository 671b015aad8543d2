#!/usr/bin/env python3
"""Stand-in for the app's backend and its translation server, on this machine.

GET /settings   the app's settings (data/settings.json)
GET /apps       the more-apps list (data/apps.json); {base} becomes this server's address
GET /logo/NAME  a logo of that list (data/logo/)
GET /translate?key=&source=&target=&q=  q translated by Debian's apertium, as a JSON string

Usage: python3 server.py [port]   (default 8765, the port of the app's backend_url setting)
"""
import json
import os
import subprocess
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')
CODES = {'English': 'eng', 'Spanish': 'spa', 'French': 'fra', 'German': 'deu', 'Italian': 'ita',
         'Portuguese': 'por', 'Catalan': 'cat'}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        name = url.path.strip('/')
        if name == 'translate':
            return self.translate({k: v[0] for k, v in parse_qs(url.query).items()})
        path = os.path.join(DATA, name + '.json' if '.' not in name else name)
        if '..' in name or not os.path.isfile(path):
            return self.answer(404, b'{"Success": "False", "Message": "Not found"}')
        with open(path, 'rb') as f:
            body = f.read()
        self.answer(200, body.replace(b'{base}', b'http://' + self.headers['Host'].encode()))

    def translate(self, query):
        if not query.get('key'):
            return self.answer(403, b'"No key"')
        pair = CODES.get(query.get('source'), '?') + '-' + CODES.get(query.get('target'), '?')
        run = subprocess.run(['apertium', '-u', pair], input=query.get('q', ''), capture_output=True, text=True)
        if run.returncode:
            return self.answer(400, json.dumps(run.stderr.strip()).encode())
        self.answer(200, json.dumps(run.stdout.strip(), ensure_ascii=False).encode())

    def answer(self, code, body):
        self.send_response(code)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler).serve_forever()
